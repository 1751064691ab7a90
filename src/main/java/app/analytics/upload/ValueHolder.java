/*
 * Holds one mutable public reference set from either a ServiceLocator or a DataSource; readers
 * must know which type it holds.
 */
package app.analytics.upload;

import com.elritix.common.network.ServiceLocator;

import source.DataSource;

public class ValueHolder {
    public Object value;

    public ValueHolder(ServiceLocator serviceLocator) {
        value = serviceLocator;
    }

    public ValueHolder(DataSource dataSource) {
        value = dataSource;
    }
}
