/*
 * Thin wrapper that marks the privacy policy accepted and reads that flag back from
 * PrivacyPolicyRepository.
 */
package com.privivio.beast.modules.privacyPolicy

class PrivacyPolicyService(private val repository: PrivacyPolicyRepository) {
    fun accept() {
        repository.isPrivacyPolicyAccepted = true
    }

    fun isAccepted(): Boolean {
        return repository.isPrivacyPolicyAccepted
    }
}
