package app.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.navercorp.nid.core.log.NidLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 데이터 읽기 오류 시 로그를 남기고 빈 Preferences를 내보냅니다.
 */
suspend fun FlowCollector<Preferences>.dataStoreErrorRecovery(iOE: Throwable) {
    NidLog.e("NidDataStore", "nidDataStore.data error")
    // Readers get empty preferences, so every key reads as unset instead of failing.
    emit(emptyPreferences())
}
