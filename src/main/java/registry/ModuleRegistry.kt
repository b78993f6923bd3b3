package registry

/** The object AppModules keeps and Koin hands out as a single (SingleDef, ServiceSingleDef). */
class ModuleRegistry
