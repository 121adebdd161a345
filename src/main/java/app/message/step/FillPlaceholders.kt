package app.message.step

/** The step message [template] with each key of [values] (e.g. "[Name]") replaced by its value. */
fun fillPlaceholders(template: String, values: Map<String, String>): String =
    values.entries.fold(template) { text, (key, value) -> text.replace(key, value) }
