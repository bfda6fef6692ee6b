/*
 * Binder that SoundService.onBind returns, carrying the service that created it.
 */
package com.mirimex.mirimex.service;

import android.os.Binder;

public final class SoundBinder extends Binder {

	final SoundService service;

	public SoundBinder(SoundService service) {
		this.service = service;
	}
}
