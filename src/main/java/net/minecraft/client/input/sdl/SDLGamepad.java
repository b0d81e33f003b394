/*
 * Wraps one SDL game controller opened by device index, reading vendor and device ids from the
 * GUID string once at construction and polling buttons and axes live. The joystick handle supplies
 * the instance id and GUID, while the game-controller handle supplies the name, attachment state,
 * buttons and axes. Both handles are closed in finalize.
 */
package net.minecraft.client.input.sdl;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import static org.libsdl.SDL.*;

public class SDLGamepad {

	/**
	 * SDL's signed axis bounds differ in magnitude by one, so each sign is scaled by its own
	 * bound.
	 */
	private static final float AXIS_MIN = SDL_JOYSTICK_AXIS_MIN();
	private static final float AXIS_MAX = SDL_JOYSTICK_AXIS_MAX();

	private final int instanceId;
	private final long joystickPtr;
	private final long gameControllerPtr;

	// Warning! SDL exposes VID and PID as Little Endian, and we serialize it to BE
	private final int vid;
	private final int did;

	public SDLGamepad(int deviceIndex) throws Exception {
		this.joystickPtr = SDL_JoystickOpen(deviceIndex);

		if (this.joystickPtr == 0L) {
			throw new IOException(SDL_GetError());
		}

		this.gameControllerPtr = SDL_GameControllerOpen(deviceIndex);

		if (this.gameControllerPtr == 0L) {
			String error = SDL_GetError();
			SDL_JoystickClose(this.joystickPtr);
			throw new IOException(error);
		}

		this.instanceId = SDL_JoystickInstanceID(this.joystickPtr);

		String guid = this.getGuid();
		int vid;
		try {
			// GUID characters 8 to 12 hold two hex byte pairs, and swapping them gives big endian:
			// "3412" becomes "1234", parsed as 0x1234.
			vid = Integer.parseInt(guid.substring(10, 12) + guid.substring(8, 10), 16);
		} catch (Exception ex) {
			// Any parse failure leaves both ids at 0, and both final fields must be assigned
			// before the early return.
			System.out.println("Controller " + deviceIndex + " has weird GUID!");
			this.vid = 0;
			this.did = 0;
			return;
		}

		int did;
		try {
			did = Integer.parseInt(guid.substring(18, 20) + guid.substring(16, 18), 16);
		} catch (Exception ex) {
			System.out.println("Controller " + deviceIndex + " has weird GUID!");
			this.vid = 0;
			this.did = 0;
			return;
		}

		this.vid = vid;
		this.did = did;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		SDL_GameControllerClose(this.gameControllerPtr);
		SDL_JoystickClose(this.joystickPtr);
	}

	// Instance ID assigned by SDL, not the device index passed to the constructor
	public int getInstanceId() {
		return this.instanceId;
	}

	@NotNull
	public String getGuid() {
		return SDL_JoystickGUIDString(this.joystickPtr);
	}

	// Returns big endian number
	public int getVendorId() {
		return this.vid;
	}

	// Returns big endian number
	public int getDeviceId() {
		return this.did;
	}

	public boolean isPresent() {
		return SDL_GameControllerGetAttached(this.gameControllerPtr);
	}

	@NotNull
	public String getName() {
		return SDL_GameControllerName(this.gameControllerPtr);
	}

	public boolean hasAnyInput() {
		// Checks buttons 0 to 14 and axes 0 to 5, and an axis counts only beyond half deflection.
		for (int i = 0; i < 15; i++) {
			if (this.isButtonPressed(i)) {
				return true;
			}
		}
		for (int i = 0; i < 6; i++) {
			if (Math.abs(this.getAxisValue(i)) > 0.5f) {
				return true;
			}
		}
		return false;
	}

	public float getAxisValue(int axis) {
		// A detached controller reads as centred instead of querying the handle.
		if (this.isPresent()) {
			int result = SDL_GameControllerGetAxis(this.gameControllerPtr, axis);
			// A reading of -16384 divided by 32768 gives -0.5, so both extremes map to exactly -1
			// and 1.
			if (result < 0) {
				return result / -AXIS_MIN;
			} else {
				return result / AXIS_MAX;
			}
		} else {
			return 0.0f;
		}
	}

	public boolean isButtonPressed(int button) {
		if (this.isPresent()) {
			return SDL_GameControllerGetButton(this.gameControllerPtr, button) == 1;
		} else {
			return false;
		}
	}

}
