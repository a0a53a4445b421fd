/*
 * Parses JSON into a StampDetail and publishes it through the view model's stampDetail flow; on
 * any parse or cast failure the previous detail stays.
 */
package app.preview

import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel
import app.model.StampDetail
import json.JsonConverter
import kotlinx.coroutines.flow.update

suspend fun saveStampDetail(data: String, previewSingleViewModel: PreviewSingleViewModel) {
    try {
        val detail = JsonConverter().fromJson(StampDetail::class.java, data) as StampDetail
        previewSingleViewModel.stampDetail.update {
            detail
        }
    } catch (e: Exception) {}
}
