package com.telravio.privacy.event

/** Turns the wave animation on or off. */
class ChangeWaveEvent(val isOpen: Boolean)

/** A reward was granted: the wave animation turns on. */
class EquityGetEvent

/** The feed ad is removed from the home screen. */
class RemoveAdStartFeed

/** The feed ad comes back to the home screen. */
class AddAdStartFeed
