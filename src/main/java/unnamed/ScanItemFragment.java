/*
 * Shows the saved scans from ScanHistoryDatabase through a SimpleCursorAdapter, which maps the
 * text, time and date columns to three views of each row. The fragment owns both the helper and
 * the adapter's cursor from onCreateView to onDestroyView. reload swaps in a fresh cursor, and
 * changeCursor closes the old one. A tap reads the row's text and passes it to ScanWebViewActivity
 * as product_id.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.Fragment;

import maxy.whatsweb.scan.Barcode.activity.ScanWebViewActivity;
import maxy.whatsweb.scan.R;

/** The "Scan Item" tab: the saved scans; a tap opens the scanned text in the web view. */
public class ScanItemFragment extends Fragment {

    public ScanHistoryDatabase database;
    public SimpleCursorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_item, container, false);
        database = new ScanHistoryDatabase(requireContext());
        // SimpleCursorAdapter needs a column named _id, which the scans table has. Flag 0 turns
        // off auto-requery, so new rows appear only through reload.
        adapter = new SimpleCursorAdapter(requireContext(), R.layout.item_scan_result, database.getAll(),
                new String[]{"text", "time", "date"},
                new int[]{R.id.txt_scan_text, R.id.txt_scan_time, R.id.txt_scan_date}, 0);
        ListView listView = view.findViewById(R.id.list_scan);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The item is the adapter's shared cursor moved to this row, so it is read at once
                // and not kept.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                Intent intent = new Intent(requireActivity(), ScanWebViewActivity.class);
                intent.putExtra("product_id", cursor.getString(cursor.getColumnIndexOrThrow("text")));
                startActivity(intent);
            }
        });
        return view;
    }

    /** Lists the saved scans again, e.g. after one was saved. */
    public void reload() {
        // adapter is null before the view exists and after onDestroyView, so reload then does
        // nothing.
        if (adapter != null) {
            adapter.changeCursor(database.getAll());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null closes the current cursor before the database itself is closed.
        adapter.changeCursor(null);
        adapter = null;
        database.close();
    }
}
