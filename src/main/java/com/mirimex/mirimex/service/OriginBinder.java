/*
 * Binder that SoundOriginService.onBind returns, holding the service instance that created it.
 */
package com.mirimex.mirimex.service;

import android.os.Binder;

public final class OriginBinder extends Binder {

	final SoundOriginService service;

	public OriginBinder(SoundOriginService service) {
		this.service = service;
	}
}
