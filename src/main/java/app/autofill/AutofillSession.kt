/*
 * Attaches a view to an AutofillTree and opts that view into autofill as soon as the session is
 * constructed.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

class AutofillSession(val view: View, val autofillTree: AutofillTree) : AutofillHost {

    /**
     * Construction throws IllegalStateException if the context returns no AutofillManager.
     */
    val autofillManager: AutofillManager =
        view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
