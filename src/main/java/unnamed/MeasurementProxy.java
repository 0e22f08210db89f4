/*
 * Implements zzkk by forwarding every call to the wrapped zzdq and returning its result unchanged.
 * Most methods call the delegate method with the same name and arguments, but the no-argument ones
 * are remapped: zzf calls zza, zzg calls zzf, zzh calls zzg, zzi calls zzh and zzj calls zzi.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zzkk;

import java.util.List;
import java.util.Map;

public final class MeasurementProxy implements zzkk {
  /**
   * Set once in the constructor and read by every method, so it must not be null or each call
   * throws NullPointerException.
   */
  public final zzdq delegate;

  public MeasurementProxy(zzdq delegate) {
    this.delegate = delegate;
  }

  @Override
  public final int zza(String paramString) {
    return this.delegate.zza(paramString);
  }

  @Override
  public final void zzb(String paramString) {
    this.delegate.zzb(paramString);
  }

  @Override
  public final void zzc(String paramString) {
    this.delegate.zzc(paramString);
  }

  @Override
  public final long zzf() {
    // Calls the delegate's no-argument zza rather than zzf, so the method names on the two sides
    // do not line up here.
    return this.delegate.zza();
  }

  @Override
  @Nullable
  public final String zzg() {
    // Each of these four nullable getters calls the delegate method one letter earlier in name and
    // passes a null result straight through.
    return this.delegate.zzf();
  }

  @Override
  @Nullable
  public final String zzh() {
    return this.delegate.zzg();
  }

  @Override
  @Nullable
  public final String zzi() {
    return this.delegate.zzh();
  }

  @Override
  @Nullable
  public final String zzj() {
    return this.delegate.zzi();
  }

  @Override
  @Nullable
  public final Object zza(int paramInt) {
    return this.delegate.zza(paramInt);
  }

  @Override
  public final void zzb(String paramString1, String paramString2, Bundle paramBundle) {
    this.delegate.zzb(paramString1, paramString2, paramBundle);
  }

  @Override
  public final List<Bundle> zza(@Nullable String paramString1, @Nullable String paramString2) {
    return this.delegate.zza(paramString1, paramString2);
  }

  @Override
  public final void zzb(zziu paramzziu) {
    this.delegate.zzb(paramzziu);
  }

  @Override
  public final Map<String, Object> zza(@Nullable String paramString1, @Nullable String paramString2, boolean paramBoolean) {
    return this.delegate.zza(paramString1, paramString2, paramBoolean);
  }

  @Override
  public final void zza(String paramString1, @Nullable String paramString2, @Nullable Bundle paramBundle) {
    this.delegate.zza(paramString1, paramString2, paramBundle);
  }

  @Override
  public final void zza(String paramString1, String paramString2, Bundle paramBundle, long paramLong) {
    this.delegate.zza(paramString1, paramString2, paramBundle, paramLong);
  }

  @Override
  public final void zza(zziu paramzziu) {
    this.delegate.zza(paramzziu);
  }

  @Override
  public final void zza(Bundle paramBundle) {
    this.delegate.zza(paramBundle);
  }

  @Override
  public final void zza(zzir paramzzir) {
    this.delegate.zza(paramzzir);
  }
}
