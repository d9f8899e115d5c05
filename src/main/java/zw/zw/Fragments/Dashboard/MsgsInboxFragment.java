package zw.zw.Fragments.Dashboard;

import androidx.fragment.app.Fragment;

public class MsgsInboxFragment extends Fragment {
}
