package registry;

import identifiers.Identifier;

import java.util.HashMap;

/**
 * Values kept per source Identifier.
 */
public class Registry extends HashMap<Identifier, Object> {
}
