/*
 * Forwards each Status passed to zzm on to the owning zzc$3 instance's zzc method.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

class zzc$3$1 extends zza {
    final zzc$3 jG;

    zzc$3$1(zzc$3 owner) {
        this.jG = owner;
    }

    @Override
    public void zzm(Status status) {
        this.jG.zzc(status);
    }
}
