/*
 * Shows a static about screen whose layout is inflated with nothing bound to it, and sets the host
 * activity's action bar title to the about string each time the fragment resumes.
 */
package selrorex.macchanger.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selrorex.macchanger.MainActivity;
import selrorex.macchanger.R;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_about, viewGroup, false);
    }

    @Override public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override public void onResume()
    {
        // The title is set on every resume rather than once, so it comes back when this fragment
        // returns to the front; the cast requires the host to be MainActivity.
        super.onResume();
        ((MainActivity)getActivity()).setActionBarTitle(getString(R.string.about));
    }
}
