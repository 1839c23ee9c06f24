/*
 * Inflates the home layout and wires its two buttons so that each starts one activity: btn_recent
 * opens ActSRecent and btn_saved opens ActSSave.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.activity.ActSRecent;
import maxy.whatsweb.scan.activity.ActSSave;

/** The status saver's home: recent stories and saved stories. */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since attachToRoot is false; the container supplies only
        // layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The listeners keep no state, and each tap starts a new instance of the target screen
        // with no extras.
        rootView.findViewById(R.id.btn_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActSRecent.class));
            }
        });
        rootView.findViewById(R.id.btn_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActSSave.class));
            }
        });
        return rootView;
    }
}
