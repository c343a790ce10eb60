/*
 * Observer that ignores the value it receives and, on each change, sets validity to whether both
 * companyName and businessSphere of the given view model are non-blank.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

public final class ValidityObserver<T> implements Observer<T> {
    public final MediatorLiveData<Boolean> validity;
    public final ProfitCalcViewModel viewModel;

    public ValidityObserver(MediatorLiveData<Boolean> validity, ProfitCalcViewModel viewModel) {
        this.validity = validity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(T value) {
        validity.setValue(!StringsKt.isBlank(viewModel.companyName) && !StringsKt.isBlank(viewModel.businessSphere));
    }
}
