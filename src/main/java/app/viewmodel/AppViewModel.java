/*
 * Abstract AndroidViewModel base that rejects a null Application with the Kotlin parameter check,
 * which runs only after the value has already been passed to the superclass constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppViewModel extends AndroidViewModel {

    public AppViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }
    }
}
