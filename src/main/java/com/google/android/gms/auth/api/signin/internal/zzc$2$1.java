/*
 * Forwards each Status passed to zzl on to the owning zzc$2 instance's zzc method.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

class zzc$2$1 extends zza {
    final zzc$2 jF;

    zzc$2$1(zzc$2 owner) {
        this.jF = owner;
    }

    @Override
    public void zzl(Status status) {
        this.jF.zzc(status);
    }
}
