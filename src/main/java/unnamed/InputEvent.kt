package unnamed

import com.dalbenex.eyecareplus.auth.emailpass.InputType

/**
 * A change typed into the email or the password field of the sign-in steps.
 */
sealed class InputEvent(val value: String, val inputType: InputType) {
    class Email(value: String) : InputEvent(value, InputType.EMAIL)
    class Password(value: String) : InputEvent(value, InputType.PASSWORD)
}
