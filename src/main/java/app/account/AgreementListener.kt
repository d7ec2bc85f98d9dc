/*
 * Single-method callback run on agreement; as a fun interface, a lambda can implement it.
 */
package app.account

fun interface AgreementListener {
    fun onAgree()
}
