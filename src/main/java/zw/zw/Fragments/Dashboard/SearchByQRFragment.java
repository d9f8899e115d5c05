/*
 * Reuses the search_results layout and relabels its button so that it starts a ZXing barcode scan
 * from this fragment. The scanner's answer returns through onActivityResult. Results ZXing does
 * not recognise go to the default handling, and an empty scan shows a toast. Scanned text is
 * treated as an international ID and passed to UsersFragment.showResults, which loads the matching
 * members into this screen's results container.
 */
package zw.zw.Fragments.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import zw.zw.Fragments.UsersFragment;
import zw.zw.R;
import zw.zw.utils.Constants;

/**
 * Scans a QR code holding a member's international ID and shows that member.
 */
public class SearchByQRFragment extends Fragment {
    public static final int TAG_ID = Constants.SEARCH_BY_QR_SCREEN;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_results, container, false);
        Button scanBtn = view.findViewById(R.id.searchBtn);
        scanBtn.setText(R.string.scan);
        // forSupportFragment routes the scan result back to this fragment's onActivityResult
        // rather than only to the activity.
        scanBtn.setOnClickListener(v -> IntentIntegrator.forSupportFragment(this).initiateScan());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, so those
        // results are passed on unchanged.
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() == null) {
            Toast.makeText(getContext(), R.string.scan_cancelled, Toast.LENGTH_LONG).show();
        } else {
            Bundle args = new Bundle();
            args.putString(UsersFragment.INTERNATIONAL_ID, result.getContents());
            UsersFragment.showResults(this, args);
        }
    }
}
