package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import maxy.whatsweb.scan.R;

/** The "Barcode Scan" tab: its scan button asks the hosting screen to start a scan. */
public class BarcodeScanFragment extends Fragment {

    /** The hosting screen: checks the camera permission, then starts the scan. */
    public interface ScanRequestListener {
        void ensureCameraPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_scan, container, false);
        view.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ScanRequestListener) requireActivity()).ensureCameraPermission();
            }
        });
        return view;
    }
}
