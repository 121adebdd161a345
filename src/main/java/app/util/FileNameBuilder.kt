package app.util

/** File names of the stored pictures: [name] followed by [extension] (e.g. "7_logo" + ".png"). */
object FileNameBuilder {
    @JvmStatic
    fun build(builder: StringBuilder, name: String, extension: String): String =
        builder.append(name).append(extension).toString()
}
