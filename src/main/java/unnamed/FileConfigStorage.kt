/*
 * Saves and loads a configuration model as UTF-8 text through a stream provider, with a parser
 * converting between the model and text. Saving opens a write stream, serializes the model and
 * writes it. Loading opens a read stream, checks that a file exists at the options' path, reads
 * the bytes and parses them. Outcomes come back as Result values instead of exceptions: IO errors
 * become failures, and a missing file or a null parse result becomes NotFoundError.
 */
package unnamed

import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import javax.inject.Inject
import unnamed.Result2 as Result

class FileConfigStorage<ConfModel : BaseConfiguration> @Inject constructor(private val provider: FileStreamProvider,
                                                                private val configurationParser: ConfigParser<ConfModel>) :
    ConfigStorage<ConfModel> {
    override fun save(conf: ConfModel, confOptions: ConfigurationOptions): Result<AppException, Boolean> {
        var stream: OutputStream? = null
        var writer: BufferedWriter? = null
        try {
            stream = provider.openWrite(confOptions)
            val data = configurationParser.serialize(conf)
            writer = BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
            writer.write(data)
            writer.close()
            return Result.Success(true)
        } catch (e: IOException) {
            // Any IOException thrown while opening or writing maps to error code 11 with a fixed
            // message.
            return Result.Failure(ErrorInfo2(11, "Can't save conf"))
        } finally {
            // Closes the writer again even though the success path already closed it, ignoring any
            // error, so that the stream close below still runs.
            writer?.let {
                try {
                    it.close()
                } catch (ioe: Throwable) {
                    // ignore
                }
            }
            stream?.close()
        }
    }

    override fun exists(confOptions: ConfigurationOptions): Boolean {
        val confFile = File(confOptions.path)
        return confFile.exists()
    }

    override fun fetch(confOptions: ConfigurationOptions): Result<AppException, ConfModel> {
        return try {
            val input = provider.openRead(confOptions)
            val config = readConfig(confOptions, input)
            return if (config is Result.Success) {
                val result = config.value
                // A read that succeeds but parses to null is reported as NotFoundError, so fetch
                // never returns a null model as success.
                if(result == null) Result.Failure(NotFoundError()) else Result.Success(result)
            } else {
                config as Result.Failure
            }
        } catch (e: IOException) {
            e.message
            Result.Failure(ExceptionError(e))
        }
    }

    fun readConfig(confOptions: ConfigurationOptions, stream: InputStream?): Result<AppException, ConfModel?> {
        val result: Result<AppException, ConfModel?>
        // The existence check goes through File(confOptions.path), not the stream, so an absent
        // file gives NotFoundError even when the provider opened a stream.
        if (exists(confOptions)) {
            result = try {
                stream?.let { stream ->
                    val total = ByteArray(stream.available())
                    stream.read(total)

                    @Suppress("UNCHECKED_CAST")
                    val conf: ConfModel? =
                        configurationParser.parse(total.toString(Charsets.UTF_8)) as ConfModel?
                    Result.Success(conf)
                } ?: Result.Failure(NotFoundError())
            } catch (e: Exception) {
                // A FileNotFoundException maps to NotFoundError; every other exception is wrapped
                // in ExceptionError.
                if (e is FileNotFoundException) Result.Failure(NotFoundError()) else {
                    e.message
                    Result.Failure(ExceptionError(e))
                }
            } finally {
                stream?.let {
                    StreamUtils.closeQuietly(stream)
                }
            }
        } else {
            result = Result.Failure(NotFoundError())
        }
        stream?.close()
        return result
    }
}
