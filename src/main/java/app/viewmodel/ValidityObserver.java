package app.viewmodel;

import e.k.p;
import e.k.s;

import g.w.f_2;

public final class ValidityObserver<T> implements s {
    public final p validity;
    public final ProfitCalcViewModel viewModel;

    public ValidityObserver(p validity, ProfitCalcViewModel viewModel) {
        this.validity = validity;
        this.viewModel = viewModel;
    }

    /**
     * Ignores the received value and rechecks both fields, so either flag triggers the same check.
     */
    @Override
    public void a(Object value) {
        validity.h(!f_2.f(viewModel.companyName) && !f_2.f(viewModel.businessSphere));
    }
}
