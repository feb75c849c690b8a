package footer

/** What the category list's trailing row shows. IDLE offers loading the next page. */
enum class FooterStatus { LOADING, IDLE, END, FAILED }
