package zw.zw.Fragments.Dashboard;

import androidx.fragment.app.Fragment;

public class AboutusFragment extends Fragment {
}
