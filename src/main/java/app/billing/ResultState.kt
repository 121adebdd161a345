package app.billing

/** Outcome the screens show: ErrorState brings up the no-connection dialog. */
sealed interface ResultState

object ErrorState : ResultState

object SuccessState : ResultState
