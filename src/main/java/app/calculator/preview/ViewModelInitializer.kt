package app.calculator.preview

import androidx.fragment.app.Fragment
import app.viewmodel.ProfitCalcViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Lazy initializer that resolves the view model through Koin for this fragment, with no qualifier
 * or parameters.
 */
class ViewModelInitializer(private val fragment: Fragment) : () -> ProfitCalcViewModel {
    override fun invoke(): ProfitCalcViewModel =
        fragment.getViewModel(ProfitCalcViewModel::class, null, null)
}
