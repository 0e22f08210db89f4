/*
 * Message-less IllegalStateException subtype that callers can catch by its type.
 */
package fr.torralio.capping

class InvalidUrlException : IllegalStateException()
