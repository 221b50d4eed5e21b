/*
 * Serializable holder of a login user, password and token plus two feature flags, identified by
 * its idEnte and idConcorso pair.
 */
package it.bribevo.testyourfuture.data.model

import java.io.Serializable

class CredentialDTO : Serializable {
    var idConcorso: Int? = null
    var idEnte: Int? = null
    var user: String? = null
    var password: String? = null
    var token: String? = null
    var isSelexiActive: Boolean? = false
    var isFirebaseActive: Boolean? = false


    /**
     * Equality looks only at idEnte and idConcorso, so two instances for the same pair are equal
     * even when their credentials, token or flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CredentialDTO

        if (idEnte != other.idEnte) return false
        if (idConcorso != other.idConcorso) return false

        return true
    }

}
