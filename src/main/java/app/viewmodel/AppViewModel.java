package app.viewmodel;

import android.app.Application;

import e.k.b_2;

import g.s.c.h_2;

public abstract class AppViewModel extends b_2 {

    /**
     * A null application is rejected only after the super call has run.
     */
    public AppViewModel(Application application) {
        super(application);
        if (application == null) {
            h_2.g("application");
            throw null;
        }
    }
}
