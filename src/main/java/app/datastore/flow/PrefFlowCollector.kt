/*
 * Unwraps values arriving from a DataStore flow and forwards the result to a downstream collector,
 * with the branch picked by a selector fixed at construction. Selector 0 accepts a read-result
 * wrapper and passes on only its successful value. Every other selector treats the incoming value
 * as a Preferences snapshot, reads one key from AppPreferences and emits a fixed fallback when
 * that key is absent. Each branch casts the value without checking it, so the upstream flow must
 * send the type that matches the selector.
 */
package app.datastore.flow

import androidx.datastore.preferences.core.Preferences
import app.billing.AppPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Both downstream and selector are set once, so one instance applies the same branch to every
 * value it receives. A selector that matches no numbered branch, including a negative one, goes to
 * the final else branch.
 */
class PrefFlowCollector(private val downstream: FlowCollector<Any?>, val selector: Int) : FlowCollector<Any?> {
    /**
     * The method suspends until downstream.emit returns, so a slow downstream collector also holds
     * up whoever calls emit here.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                // A value of any other type under selector 0 throws ClassCastException. The star
                // projection means the wrapped value's type is not checked, so it is forwarded as
                // Any?.
                val result = value as ReadResult<*>
                when (result) {
                    is ReadSuccess -> {
                        val finalValue = result.value
                        // Only this case reaches downstream, and the value passed on may itself be
                        // null.
                        downstream.emit(finalValue)
                    }
                    is ReadFailure -> throw result.exception
                    is ReadLoading, is ReadInitial -> {
                        // Loading and initial states are treated as impossible at this point, so
                        // error throws IllegalStateException instead of emitting a placeholder.
                        error("This is a bug in DataStore. Please file a bug at: " + "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // From here on, each branch uses the same pattern. Preferences get returns null
                // for a missing key, and the elvis operator swaps in the branch's fallback, so
                // these branches never emit null.
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.accessTokenKey]
                // For example, a Preferences snapshot with no entries makes this branch emit an
                // empty string.
                val finalValue = emittedValue ?: ""

                downstream.emit(finalValue)
              }
            2 -> {
            val prefs = value as Preferences

            val emittedValue =   prefs[AppPreferences.alwaysOffKey]
            // A missing flag reads as false here. The same default is used by the
            // askForPermissionsKey, darkKey and firstIntroKey branches.
            val finalValue = emittedValue ?: false

            downstream.emit(finalValue)
        }

            3 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.askForPermissionsKey]
                val finalValue = emittedValue ?: false

                downstream.emit(finalValue)
            }
            4 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.calenderKey]
                val finalValue = emittedValue ?: "Facalender"

                downstream.emit(finalValue)
            }
            5 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.darkKey]
                val finalValue = emittedValue ?: false

                downstream.emit(finalValue)
            }
            6 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.subscriptionEndDateKey]
                // The 0L fallback matches the lastFetchKey and lastOpenedTimeKey branches, so a
                // missing time-like entry reads as zero milliseconds.
                val finalValue = emittedValue ?: 0L

                downstream.emit(finalValue)
            }
            7 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.firstIntroKey]
                val finalValue = emittedValue ?: false
                downstream.emit(finalValue)
            }
            8 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.homeIntroKey]
                // Unlike the other flag branches, a missing homeIntroKey entry reads as true.
                val finalValue = emittedValue ?: true
                downstream.emit(finalValue)
            }
            9 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.instaIdKey]
                val finalValue = emittedValue ?: "@sample_account"
                downstream.emit(finalValue)
            }
            10 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.lastFetchKey]
                val finalValue = emittedValue ?: 0L
                downstream.emit(finalValue)
            }
            11 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.lastOpenedTimeKey]
                val finalValue = emittedValue ?: 0L
                downstream.emit(finalValue)
            }
            12 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.lastRateKey]
                // The fallback is evaluated each time a value arrives, not once. With the key
                // absent, two snapshots handled one second apart emit values about 1000 apart.
                val finalValue = emittedValue ?: System.currentTimeMillis()
                downstream.emit(finalValue)
            }
            13 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.loggedEmailKey]
                val finalValue = emittedValue ?: "SampleUser123@mail.example"
                downstream.emit(finalValue)
            }
            14 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.loggedNameKey]
                val finalValue = emittedValue ?: "Sample name"
                downstream.emit(finalValue)
            }
            15 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.loggedUsernameKey]
                val finalValue = emittedValue ?: "SampleUser123"
                downstream.emit(finalValue)
            }
            16 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.noticeNumberKey]
                // A missing counter reads as 0. The rateNumberKey branch uses the same default.
                val finalValue = emittedValue ?: 0
                downstream.emit(finalValue)
            }
            17 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.loggedPasswordKey]
                val finalValue = emittedValue ?: "123456789"
                downstream.emit(finalValue)
            }
            18 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price1Key]
                // Every price branch except price12GoogleKey emits 200 when its key is absent.
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            19 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price12Key]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)

            }
            20 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price12GoogleKey]
                // This price branch falls back to a one-space string rather than a number.
                // Downstream code therefore cannot treat every price selector as numeric.
                val finalValue =  emittedValue ?: " "
                downstream.emit(finalValue)
            }
            21 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price12offKey]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            22 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price1offKey]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            23 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price3Key]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            24 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price3offKey]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            25 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price6Key]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            26 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.price6offKey]
                val finalValue = emittedValue ?: 200
                downstream.emit(finalValue)
            }
            27 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.rateNumberKey]
                val finalValue = emittedValue ?: 0
                downstream.emit(finalValue)
            }
            28 -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.saleCodesKey]
                // A missing saleCodesKey entry gives an empty string, the same fallback as
                // accessTokenKey.
                val finalValue = emittedValue ?: ""
                downstream.emit(finalValue)
            }
            else -> {
                val prefs = value as Preferences

                val emittedValue =   prefs[AppPreferences.selectedGroupOptionKey]
                // Every selector not matched above arrives here, so a selector outside 0 to 28
                // silently reads selectedGroupOptionKey. In that case it emits "all" when the key
                // is absent, and no error is raised.
                val finalValue =  emittedValue ?: "all"

                downstream.emit(finalValue)


            }
        }
    }}
