package app.framework.common.ui.settings.email

/** The step an e-mail screen shows: enter the address, enter the code, set the password. */
enum class EmailState { INPUT_EMAIL, VERIFY_CODE, SET_PWD }
