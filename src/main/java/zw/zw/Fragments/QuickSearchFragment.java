package zw.zw.Fragments;

import androidx.fragment.app.Fragment;

public class QuickSearchFragment extends Fragment {
}
