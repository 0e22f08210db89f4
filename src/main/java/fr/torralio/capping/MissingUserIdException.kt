/*
 * Another message-less IllegalStateException subtype, caught and told apart by type.
 */
package fr.torralio.capping

class MissingUserIdException : IllegalStateException()
