package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Room kept free above the redeem button, which sits 84dp over the bottom edge. */
@Composable
fun RedemptionSpacer() {
    Spacer(modifier = Modifier.height(84.dp))
}
