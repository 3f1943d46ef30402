/*
 * Empty abstract base type that Transformer extends, adding no members.
 */
package fenronor.mobility.internal;

abstract class ModelBase {
}
