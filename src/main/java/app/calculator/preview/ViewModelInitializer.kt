package app.calculator.preview

import androidx.fragment.app.Fragment
import app.viewmodel.ProfitCalcViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Lazy initializer that resolves, through Koin, the view model this fragment's activity shares,
 * with no qualifier or parameters.
 */
class ViewModelInitializer(private val fragment: Fragment) : () -> ProfitCalcViewModel {
    override fun invoke(): ProfitCalcViewModel =
        fragment.getSharedViewModel(clazz = ProfitCalcViewModel::class)
}
