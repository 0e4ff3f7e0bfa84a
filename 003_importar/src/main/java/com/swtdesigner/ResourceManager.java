package com.swtdesigner;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Acceso a las imágenes del plug-in
 */
public class ResourceManager {

	/**
	 * Busca la imagen en el plug-in; sin plug-in (fuera de OSGi) la busca en el class path
	 * @param plugin instancia del plug-in o null
	 * @param path ruta de la imagen dentro del plug-in
	 * @return la imagen, o la imagen por omisión si no existe
	 */
	public static ImageDescriptor getPluginImageDescriptor(Object plugin, String path) {
		Class<?> clase = plugin != null ? plugin.getClass() : ResourceManager.class;
		return ImageDescriptor.createFromURL(clase.getResource("/" + path));
	}
}
