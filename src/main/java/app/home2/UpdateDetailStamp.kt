package app.home2

import app.model.StampDetail
import com.evnerio.timestamp.ui.home.HomeViewModel
import json.JsonConverter
import kotlinx.coroutines.flow.update

suspend fun updateDetailStamp(detailJson: String, viewModel: HomeViewModel) {
    try {
        // detailJson is parsed as StampDetail JSON; on failure the previous detail stays.
        val stampDetail = JsonConverter().fromJson(StampDetail::class.java, detailJson) as StampDetail
        viewModel.stampDetailState.update { stampDetail }
    } catch (e: Exception) {
        // a detail that cannot be parsed is ignored
    }
    // Emitted whether or not parsing succeeded.
    viewModel.emitEvent(HomeViewModel.UiEvent.ShowPermissionHint)
}
