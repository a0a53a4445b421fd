/*
 * Parses a stamp detail JSON into StampDetail and publishes it through detailStamp. A parse error
 * is swallowed.
 */
package preview2

import json.JsonConverter
import app.model.StampDetail
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel
import kotlinx.coroutines.flow.update

internal suspend fun PreviewMultipleViewModel.setDetailStampFromJson(detailJson: String) {
    // If the JSON fails to parse, detailStamp keeps its previous value and the exception is not
    // rethrown.
    try {
        val newDetail = JsonConverter().fromJson(StampDetail::class.java, detailJson)
        // update replaces the value outright and does not read the old detail.
        detailStamp.update { newDetail }
    } catch (ex: Exception) {

    }
}
