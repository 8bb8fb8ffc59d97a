/*
 * Wraps the inflated activity_main layout so callers reach its DrawerLayout root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import nordemex.Book.R;

/**
 * View binding of layout activity_main.
 */
public final class ActivityMainBinding {

    private final DrawerLayout rootView;

    private ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the cast requires the layout's root
        // element to be a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
