package com.didi.tools.ultron.loader

import com.didi.tools.ultron.loader.appctx.InstallRecord
import com.logging.appctx.appctx.LoggerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Body of the coroutine started by SoInstaller.installBoot: groups the install records by key,
 * logs every record and launches each record built from a group that is not allowed.
 */
internal class InstallRecordsLambda(
    private val _records: List<InstallRecord>
) {

    suspend fun CoroutineScope.invoke() {
        val records = _records

        // LinkedHashMap keeps keys in first-seen order, so groups are converted and launched in
        // the order their first record appeared.
        val recordsCategorized = LinkedHashMap<String, MutableList<InstallRecord>>()
        for (record in records) {
            recordsCategorized.getOrPut(record.key) { ArrayList() }.add(record)
        }

        for (record in records) {
            LoggerProvider.getLogger().log(SoInstaller.TAG, "install records: $record")
        }

        // Groups for which toRecord returns null are dropped, and only records that isAllowed
        // rejects are booted.
        val installRecordsInfoFiltered: List<InstallRecord> = recordsCategorized
            .entries
            .mapNotNull { entry -> SoInstaller.toRecord(entry) }
            .filter { v -> !SoInstaller.isAllowed(v) }

        for (installRecordInfo in installRecordsInfoFiltered) {
            // Each boot runs as its own child of this scope, so the scope does not finish until
            // every launched boot ends.
            launch(Dispatchers.IO) {
                installRecordInfo.boot()
            }
        }

    }

}
