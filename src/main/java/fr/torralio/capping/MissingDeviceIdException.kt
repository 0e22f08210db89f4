/*
 * IllegalStateException subtype without a message, distinguishable from others by type.
 */
package fr.torralio.capping

class MissingDeviceIdException : IllegalStateException()
