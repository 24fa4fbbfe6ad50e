/*
 * The name TransparentActivity uses for the activity-result registry of the login manager.
 */
package registry

internal typealias CallbackRegistry = starter.ActivityStarterRegistry
