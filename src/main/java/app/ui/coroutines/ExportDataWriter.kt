/*
 * Exports the records returned by queryAllEffective for one kind of reading (blood pressure, heart
 * rate or blood glucose) as a CSV file in the app cache, then hands the file to the settings view
 * model. write() recreates the file, opens a CsvWriter on it and picks a branch from the resolved
 * export type. Each branch writes a localized header before its first row and one row per record.
 * It then finishes the writer and posts the file.
 */
package app.ui.coroutines

import b2.CsvWriter
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.Ktx
import com.obvivex.db.SQLDatabase
import com.obvivex.ui.fragment.home.ExportType
import com.obvivex.ui.viewmodel.SettingsViewModel
import report.ReportConfig
import gd.DateFormatter
import l.ExportTypeResolver
import tb.BloodGlucoseLevels
import measure.BloodPressureJudge
import tb.HeartRateLevels
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

class ExportDataWriter(
    private val exportType: Int,
    private val viewModel: SettingsViewModel
) {
    suspend fun write() {
        // 创建文件
        val filePath = Ktx.app.cacheDir.absolutePath + File.separator + "export_data"
        // exportType is used directly as an index into ExportType.values(), so it must be a valid
        // position there or this throws; that entry's localized title plus .csv names the file.
        val fileName = Ktx.app.getString(ExportType.values()[exportType].titleRes) + ".csv"
        val file = File(filePath, fileName)
        // An existing file is deleted first so the export starts empty; if the delete fails, the
        // creation steps are skipped and the old file is written over by the writer.
        if (!file.exists() || file.delete()) {
            val parent = file.parentFile
            // Creation goes ahead only when the parent is a directory, making the export_data
            // folder if it is missing.
            if (parent != null && (if (parent.exists()) parent.isDirectory else parent.mkdirs())) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    // A failed createNewFile is only printed, and the export carries on to the
                    // writer.
                    e.printStackTrace()
                }
            }
        }
        
        // 创建CSV写入器
        val csvWriter = CsvWriter(file.absolutePath, StandardCharsets.UTF_8)
        
        // 处理数据
        when (ExportTypeResolver.resolve(exportType)) {
            // The branch comes from ExportTypeResolver rather than exportType itself; any other
            // code writes no rows at all.
            0 -> {
                // 血压数据
                val bloodPressures = SQLDatabase.getDatabase().getBloodPressureDao().queryAllEffective()
                // The header is written inside the loop at index 0, so an empty query leaves a
                // file with no header either. The id column is the 1-based row position, not the
                // stored id: the third record is written as 3.
                bloodPressures.forEachIndexed { index, item ->
                    if (index == 0) {
                        // 写入表头
                        csvWriter.writeRow(arrayOf(
                            "id",
                            Ktx.app.getString(R.string.App_systolic),
                            Ktx.app.getString(R.string.App_diastolic),
                            Ktx.app.getString(R.string.App_pulse),
                            Ktx.app.getString(R.string.App_Result1),
                            Ktx.app.getString(R.string.App_Time)
                        ))
                    }
                    // 写入数据
                    val result = BloodPressureJudge.judge(item).first
                    val resultStr = BloodPressureJudge.describe(ReportConfig.getContext(), result)
                    csvWriter.writeRow(arrayOf(
                        (index + 1).toString(),
                        item.contract.toString(),
                        item.diastole.toString(),
                        item.pulse.toString(),
                        resultStr,
                        DateFormatter.format(item.addTimeStamp, "yyyy MMM dd HH:mm")
                    ))
                }
            }
            1 -> {
                // 心率数据
                val heartRates = SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective()
                heartRates.forEachIndexed { index, item ->
                    if (index == 0) {
                        // 写入表头
                        csvWriter.writeRow(arrayOf(
                            "id",
                            Ktx.app.getString(R.string.App_HeartRateNumber),
                            Ktx.app.getString(R.string.App_State),
                            Ktx.app.getString(R.string.App_Result1),
                            Ktx.app.getString(R.string.App_Time)
                        ))
                    }
                    // 写入数据
                    val status = HeartRateLevels.HeartRateStatus.values().firstOrNull { it.statusCode == item.bmpStatus }
                    val category = status?.labelRes ?: R.string.App_State
                    val result = HeartRateLevels.judge(item.bmpStatus, item.bmpValue)
                    val resultRes = result?.labelRes ?: R.string.App_Result1
                    csvWriter.writeRow(arrayOf(
                        (index + 1).toString(),
                        item.bmpValue.toString(),
                        Ktx.app.getString(category),
                        Ktx.app.getString(resultRes),
                        DateFormatter.format(item.addTimeStamp, "yyyy MMM dd HH:mm")
                    ))
                }
            }
            2 -> {
                // 血糖数据
                val bloodGlucose = SQLDatabase.getDatabase().getBloodGlucoseDao().queryAllEffective().filterNotNull()
                bloodGlucose.forEachIndexed { index, item ->
                    if (index == 0) {
                        // 写入表头
                        csvWriter.writeRow(arrayOf(
                            "id",
                            Ktx.app.getString(R.string.App_BloodSugerNumber),
                            Ktx.app.getString(R.string.App_State),
                            Ktx.app.getString(R.string.App_Result1),
                            Ktx.app.getString(R.string.App_Time)
                        ))
                    }
                    // 写入数据
                    val status = BloodGlucoseLevels.BloodGlucoseStatus.values().firstOrNull { it.statusCode == item.bloodGlucoseStatus }
                    val category = status?.labelRes ?: R.string.App_State
                    val result = BloodGlucoseLevels.judge(item.bloodGlucoseStatus, item.bloodGlucoseValue)
                    // Here the verdict label sits under result.level, and a null at either step
                    // falls back to the Result label.
                    val resultRes = result?.level?.labelRes ?: R.string.App_Result1
                    csvWriter.writeRow(arrayOf(
                        (index + 1).toString(),
                        item.bloodGlucoseValue.toString(),
                        Ktx.app.getString(category),
                        Ktx.app.getString(resultRes),
                        DateFormatter.format(item.addTimeStamp, "yyyy MMM dd HH:mm")
                    ))
                }
            }
        }
        
        // 完成写入
        if (!csvWriter.finished) {
            // The finished flag is set by hand after finish(true) so the writer is not finished a
            // second time.
            csvWriter.finish(true)
            csvWriter.finished = true
        }
        
        // 发送结果
        viewModel.exportResult.postValue(file)
    }
}
