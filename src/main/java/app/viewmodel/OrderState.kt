package app.viewmodel

/**
 * Stage of the two-way sync with the Parse server: ROLE (store roles), SEND (upload of unsynced
 * rows), GET (download of the changes) and FINISHED (no sync running).
 */
enum class OrderState {
    FINISHED,
    ROLE,
    SEND,
    GET,
}
