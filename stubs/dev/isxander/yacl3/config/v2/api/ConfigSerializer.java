/*
 * Stand-in for YACL's ConfigSerializer: saves a handler's instance and loads it back.
 */
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {
    void save() throws Exception;

    void load() throws Exception;
}
