package i1;

import androidx.viewbinding.ViewBinding;

/** The view binding type the app's bindings implement. */
public interface a_2 extends ViewBinding {}
