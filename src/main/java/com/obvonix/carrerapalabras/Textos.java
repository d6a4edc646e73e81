/*
 * Maps a two-character level key to a fixed Spanish passage and returns it as a String. The one
 * method, getTexto, does all the work: a switch on the key picks one of ninety literal texts for
 * the keys "00" through "89", stores it in the static field textoLvl, and returns that field. The
 * result passes through shared static state instead of a local variable. A key that matches no
 * case therefore returns whatever the last matching call stored, or null if no call has matched
 * yet. Apart from that carry-over, calls need no particular order and no instance is needed.
 */
package com.obvonix.carrerapalabras;

/**
 * Every member is static, so the class keeps no data per instance and callers reach the texts
 * through Textos.getTexto without constructing anything.
 */
public class Textos {

    static String lvl; // levels o niveles
    /**
     * Holds the passage chosen by the latest matching call. It starts as null, the default for a
     * static reference field. It is written only inside a matched case and never cleared, so its
     * value carries over from one call to the next.
     */
    static String textoLvl;

    /**
     * The key is text, not a number, and a string switch matches with equals, so level seven must
     * be passed as "07"; "7", " 07" and "07 " match no case. A null key throws
     * NullPointerException at the switch, because switching on a String first calls hashCode on
     * it. Each passage is a compile-time constant, so repeated calls with one key return the same
     * interned String reference.
     */
    public static String getTexto(String lvl) {
        // Ninety cases cover "00" to "89" with no gap and no default branch. Example:
        // getTexto("01") stores and returns the 01 passage. A following getTexto("90") matches
        // nothing, leaves the field alone, and returns that same 01 passage again.
        switch (lvl) {
            // Every case assigns and then breaks. The break stops fall-through: without it,
            // control would run on into the next case and overwrite textoLvl with that passage.
            // Each key would then return the text of the last case reached after it.
            case "00" :
                // Literals joined with + form a constant expression, so the compiler builds each
                // passage once and no concatenation happens at run time. The space at each seam is
                // written inside a literal, here at the end of the first piece ("que " + "vivía").
                // Removing it would fuse the two words in the returned text.
                textoLvl = "En un lugar de la Mancha, de cuyo nombre no quiero acordarme, no ha mucho tiempo que " +
                        "vivía un hidalgo de los de lanza en astillero,";
                break;
            case "01" :
                // Writes the ellipsis as three separate periods, while case 15 uses the single
                // ellipsis character. These are different characters, so the two forms never
                // compare equal.
                textoLvl = "Por falta de un clavo, el reino fue perdido... " +
                        "por la elección de un sendero, la nave fue encontrada.";
                break;
            case "02" :
                // The joining space here leads the second literal ("servicio" + " militar"), so
                // both placements occur in this method. Either way the returned text has exactly
                // one space at the seam. Digits such as 1945 are ordinary characters of the
                // string.
                textoLvl = "En 1945, cuando su hermano fue declarado desaparecido, se encontraba efectuando su servicio" +
                        " militar en la infantería de marina, como mensajero diplomático en Washington.";
                break;
            case "03" :
                // Accented letters such as é and ó are kept as written in the source. The compiler
                // must read the file in an encoding that matches it, otherwise these characters
                // come back as replacement characters in every passage that uses them.
                textoLvl = "Tilde echó té dentro de un tazón y se lo dio a Arne sin consultar antes con Peter. " +
                        "Peter no dijo nada: todo aquello formaba parte del guión que habían preparado antes.";
                break;
            case "04" :
                textoLvl = "He sido cordialmente invitado a formar parte del realismo visceral. Por supuesto, he aceptado. " +
                        "No hubo ceremonia de iniciación. Mejor así.";
                break;
            case "05" :
                textoLvl = "Pensé que tal vez produciría un diseño cerebral con complejidad añadida, posiblemente " +
                        "más cercano al cerebro humano.";
                break;
            case "06" :
                textoLvl = "La visión era tan sorprendente, tan increíble, que aquellos que no se habían despertado hasta" +
                        " entonces no podían creer nada.";
                break;
            case "07" :
                textoLvl = "El artículo especulaba con la posibilidad de que los gobiernos estuvieran negociando con una" +
                        " raza alienígena para repartirse el planeta";
                break;
            case "08" :
                textoLvl = "Hice todo lo que una persona cauta hubiera hecho al encontrar la lámpara: la escondí entre" +
                        " las ropas, huí a un lugar seguro y me senté a pensar con paciencia antes de frotarla.";
                break;
            case "09" :
                textoLvl = "Se fabricó unas alas con plumas de avestruz, subió al campanario y se lanzó al aire. " +
                        "Cuando lo recogieron, con las piernas rotas, explicó que había caído por culpa de las plumas que pesaban demasiado.";
                break;
            case "10" :
                textoLvl = "Hacía poco más de dos meses que la Dirección General Penitenciaria me había vendido, con arreglo " +
                        "a la recién dispuesta Ley de Exhibición y Manutención de Reclusos Peligrosos.";
                break;
            case "11" :
                textoLvl = "Evitaba exponerse. Tímido, vivía a la noche, escribiendo. Moraba en un sótano y huía de la" +
                        " gente. Con el pasar de los años, comenzó a percibir una luz que lo seguía.";
                break;
            case "12" :
                textoLvl = "Esta vez Odiseo había venido con Lovecraft y Tolkien; la princesa Darianadia, el guerrero Anabolicus y" +
                        " el siniestro hechicero vampiro Hephradónico. Una verdadera patota.";
                break;
            case "13" :
                textoLvl = "Esa tarde, Felipe había aceptado el desafío de Julián, Michael y Samuel. Él no había hecho caso " +
                        "a las advertencias suplicantes de María que, asustada trató de detener a su amigo";
                break;
            case "14" :
                textoLvl = "Aquello era una pregunta dirigida a él. Aterrado, sacudió la cabeza con énfasis. ¿Dónde estaban" +
                        " Petrino, Gerthe, las chicas?";
                break;
            case "15" :
                // Uses the single ellipsis character twice and opens both exclamations with the
                // inverted mark, so the returned text holds non-ASCII punctuation as well as
                // accented letters.
                textoLvl = "¡Que no me da la gana…! ¡Entre amigos, Yeray, no hay jefes, ni importan las edades, ni uno" +
                        " ordena y los demás obedecen…! ¡Haber si te entra eso en tu cabezota de una puñetera vez!";
                break;
            case "16" :
                textoLvl = "Aquí, en este cruce, entre armarios vacíos, yace Ramsés II. Por lo visto, fue a una exposición" +
                        " sobre él y su megalomanía en París;";
                break;
            case "17" :
                // The only passage written as one literal on one line. It is still a constant like
                // the joined ones, so it behaves the same when returned.
                textoLvl = "¡Cuán dura cosa es decir cuál era esta salvaje selva, áspera y fuerte que me vuelve el temor al pensamiento!";
                break;
            case "18" :
                textoLvl = "Toda mercancía, levita, té, trigo, hierro, etc., desempeña, en la expresión de valor de lienzo," +
                        " el papel de equivalente, y por tanto de materialización del valor";
                break;
            case "19" :
                textoLvl = "¿A qué venía aquello? Mildred no hubiese sabido decirlo. ¿Quién estaba furioso contra quién? Mildred" +
                        " lo sabía bien. ¿Qué haría?";
                break;
            case "20" :
                // Three literals are joined in order with nothing added between them, so both
                // seams depend on the leading spaces of the second and third pieces.
                textoLvl = "Con los habituales métodos inductivos, deductivos, analíticos, sintéticos, etcétera," +
                        " de esos genios de la novela policial, llega a la conclusión de que el asesino deberá cometer un" +
                        " cuarto asesinato, el día tal, a la hora tal, en el lugar tal.";
                break;
            case "21" :
                // Keeps a space after the opening exclamation mark in "¡ Qué" exactly as written.
                // The switch copies nothing and adjusts nothing, so every passage is returned
                // character for character.
                textoLvl = "¡Qué maravilla es poder huir, ser libre! ¡Qué aire más limpio y puro se respira aquí!" +
                        " ¡ Qué delicia aspirarlo! Allí, de donde escapé, todo olía a cremas, especias, vino, saciedad, ocio.";
                break;
            case "22" :
                textoLvl = "Señaló y Paul pensó: Apuesto a que ella lo sabía casi desde el principio. ¿Ponerse" +
                        " la venda? Tú no, Annie, tú jamás. Pero yo estaba poniendo vendas por los dos.";
                break;
            case "23" :
                textoLvl = "El nuevo UC se parecía más a los uniformes de los equipos SWAT. Era ligero y confortable, y estaba" +
                        " tejido con fibras de Kevlar, sí, creo que era Kevlar, fibras a prueba de mordiscos";
                break;
            case "24" :
                textoLvl = "En este viaje no pensábamos seguir la carretera principal a Edimurgo, pues queríamos visitar" +
                        " Windsor, Oxford, Madock y los lagos deCumberland, esperando llegar a nuestro destino a fnales de julio.";
                break;
            case "25" :
                // Three literals with the space leading the second and third pieces. The text has
                // several question marks, each opened with the inverted mark.
                textoLvl = "No localizo a estos ciudadanos... ¿Vendedores de drogas de Aleppo...? ¿Traficantes de abortones" +
                        " de Buenos Aires? ¿Compradores de diamantes ilegales de Johannesburgo...? ¿Mercaderes de esclavos de" +
                        " Somalia? Colaboradores, como mínimo..";
                break;
            case "26" :
                textoLvl = "Celestino V fue sustituido por Bonifacio VIII, y este papa dio muy pronto muestras de extrema" +
                        " severidad con los espirituales y los fraticelli en general: precisamente cuando el siglo ya fenecía firmó una bula.";
                break;
            case "27" :
                // Uses curly opening and closing quotation marks, not the straight double quote.
                // That is why no escaping with a backslash is needed inside this literal.
                textoLvl = "“Oh, príncipe”, dijo el tejedor, “la sentencia es justa. Es justo que se me saque uno de los ojos." +
                        " ¡Pero, ay! Los dos me resultan necesarios para ver los dos lados de la tela que tejo";
                break;
            case "28" :
                textoLvl = "¡El gato ha vuelto! Pisó un cable de la luz y se carbonizó, pero ahora ha vuelto. ¡Ja, ja, ja, " +
                        "ja! ¿No te parece cómico, Frank, la mala suerte que te traen los gatos.";
                break;
            case "29" :
                textoLvl = "Oliveira ya conocía a Perico y a Ronald. La Maga le presentó a Etienne y Etienne les hizo conocer a Gregorovius; " +
                        "el Club de la Serpiente se fue formando en las noches de Saint-Germain-des-Prés.";
                break;
            case "30" :
                // The second seam puts the space at the end of the middle piece ("más " +
                // "imposible"), while the first seam puts it at the start of the next piece. Both
                // give one space.
                textoLvl = "El corazón le decía a Winston que todo esto era una locura; sí, una locura consciente" +
                        " y suicida. De todos los crímenes que un miembro del Partido podía cometer, éste era el de más " +
                        "imposible ocultación";
                break;
            case "31" :
                textoLvl = "Frankie se retractó en un instante. Lo último que quería era que el tejano la dejase en tierra, " +
                        "con tantos muertos vivientes rondando por la zona.";
                break;
            case "32" :
                textoLvl = "Este fue el gatillo que disparó la rebelión del Contestada, una de las más intensas páginas de" +
                        " furia popular de toda la historia de Brasil.";
                break;
            // Cases 33 and 34 assign identical text, so these two keys return equal strings.
            // Because equal constant strings are interned, they even return the same reference.
            case "33" :
                textoLvl = "Por segunda vez en aquella noche tuvo Ralph que reajustar sus valores. Piggy sabía pensar. " +
                        "Podía proceder paso a paso dentro de aquella cabezota suya, pero no servía para jefe.";
                break;
            case "34" :
                textoLvl = "Por segunda vez en aquella noche tuvo Ralph que reajustar sus valores. Piggy sabía pensar. " +
                        "Podía proceder paso a paso dentro de aquella cabezota suya, pero no servía para jefe.";
                break;
            case "35" :
                textoLvl = "Al Oeste de Arkham las colinas se yerguen selváticas, y hay valles con profundos bosques " +
                        "en los cuales no ha resonado nunca el ruido de un hacha.";
                break;
            case "36" :
                textoLvl = "Se acabó la zafra. Pienso en lo que será mi vida durante el tiempo muerto. Deudas. Terror de inventarios." +
                        " Ya no habrá ventas que permitan sacar over.";
                break;
            case "37" :
                textoLvl = "En 1958, a los veintiocho años, fue nombrado inspector. Poco después Pablo regresó a Santa Teresa" +
                        " y obtuvo un puesto en la universidad.";
                break;
            case "38" :
                textoLvl = "La figura de Platón me sirve para introducir dos cuestiones importantes, referentes a lo que" +
                        " yo tengo por filosofía: su relación con la religión y con el humor.";
                break;
            case "39" :
                textoLvl = "En los Hechos de los Apóstoles se dice que después del discurso de Pablo en el Areópago, había" +
                        " gente que se burlaba de él por lo que había dicho sobre la resurrección de Jesús de entre los muertos.";
                break;
            case "40" :
                textoLvl = "Y en efecto, se inclinó hacia adelante (y por poco no se cae del muro al hacerlo) y le ofreció a" +
                        " Alicia su mano, mientras la boca se le ensanchaba en una amplia sonrisa que le recorría la cara de oreja a oreja.";
                break;
            case "41" :
                textoLvl = "Cuando éste hubo tocado tierra con los pies, desplomándose sobre José, el que le sujetaba" +
                        " golpeó las costillas del penco con sus recios talones y partió al galope.";
                break;
            case "42" :
                textoLvl = "Pero la pava del agua caliente silbaba en la estufa. Daru volvió a servir te a Balducci, y después de dudar un momento " +
                        "sirvió también al árabe, que por segunda vez lo bebió con avidez.";
                break;
            case "43" :
                textoLvl = "El Mersey, como el Támesis, no es más que un insignificante, riachuelo que no merece el" +
                        " nombre de río, aunque desemboca en el mar.";
                break;
            case "44" :
                textoLvl = "Las consecuencias de la teoría de Darwin sobresaltaron a mucha gente. Se resistían a admitir" +
                        " que las creaciones de Dios cambiasen, y que hubiese monos en sus árboles genealógicos.";
                break;
            case "45" :
                // The ampersand is an ordinary character inside a Java string literal and needs no
                // escaping here.
                textoLvl = "La otra noche estaba en el Globe & Laurel y vi allí a Lucy con una amiga. Puede que fuera Carrie" +
                        " Grethen pero, en realidad, no estoy completamente seguro.";
                break;
            case "46" :
                textoLvl = "Y luego, en cuanto el piélago nos ofrece confianza y presentan los vientos un" +
                        " mar en calma y el Austro con suave silbo nos llama al agua, arrastran los compañeros las naves y llenan la playa;";
                break;
            case "47" :
                textoLvl = "Karrde miró de uno en uno a los contrabandistas. Gillespee, Dravis y" +
                        " Clyngunn observaban la escena con el ceño fruncido, pero estaba claro que no tenían ni idea de lo que estaba ocurriendo.";
                break;
            case "48" :
                textoLvl = "Una librería especializada que hay en Cambridge. Especializada en novela negra. Nos " +
                        "reunimos allí una o dos veces por semana. Es un buen sitio. Y buena gente, también, al menos la mayoría, ya lo verás.";
                break;
            case "49" :
                textoLvl = "Del Sur llegó la noticia de que los ejércitos de Illrede estaban empujando a los elfos hacia ellos. Todas " +
                        "las regiones de Valland y Flandes pertenecientes al reino de Faerie estaban en poder de los trolls.";
                break;
            case "50" :
                textoLvl = "Allí había movimiento, una leve vibración, tan tenue e intangible como los movimientos tililantes " +
                        "de los premitagos que, aunque poblaban mi visión periférica, habían dejado de preocuparme.";
                break;
            case "51" :
                // This passage ends with a trailing space after the final period, the only
                // returned text here that ends in whitespace. Trimming the result would change its
                // length by one.
                textoLvl = "De repente la Hispaniola orzó y los foques restallaron; el timón dio un giro y" +
                        " toda la goleta se inclinó con una violentísima sacudida. ";
                break;
            case "52" :
                textoLvl = "Comimos en un pequeño restaurante. ¿Sabes dónde? ¡Ah, no; tu memoria aquella tarde no se diferencia " +
                        "de otras muchas! Pues ¿Qué significaba yo para ti?";
                break;
            case "53" :
                textoLvl = "El pontífice Caifás estaba en su cátedra o silla sacerdotal encendido en mortal envidia y furor" +
                        " contra el Maestro de la vida.";
                break;
            case "54" :
                textoLvl = "Ésta habla bien, Pero boba sería la alcahueta que no hablara así. ¡Y qué puta más lista!. Llave y" +
                        " candado de viles secretos; aunque se arrodilla y reza. Se lo he visto hacer.";
                break;
            case "55" :
                textoLvl = "En esto, llegó toda la caterva junta, y el músico en medio, alumbrándolos el negro y Guiomar la negra. " +
                        "Y, viendo Loaysa a Leonora, hizo muestras de arrojársele a los pies para besarle las manos.";
                break;
            case "56" :
                textoLvl = "La Compañía, con modestia divina, elude toda publicidad. Sus agentes, como es natural," +
                        " son secretos; las órdenes que imparte continuamente (quizá incesantemente) no difieren de las que prodigan los impostores.";
                break;
            case "57" :
                textoLvl = "En eso pensábamos Natalia y yo y quizá también Tanilo, cuando íbamos por el camino real de Talpa," +
                        " entre la procesión; queriendo llegar los primeros hasta la Virgen, antes que se le acabaran los milagros.";
                break;
            case "58" :
                textoLvl = "Luke tuvo que estrechar su percepción para impedir que el asco de Gaeri le abrumara. Escrutó " +
                        "con cautela a los alienígenas. Sus sentimientos se fundieron con la Fuerza y fortalecieron el lado oscuro.";
                break;
            case "59" :
                textoLvl = "Sí, Alex Brown es un excelente muchacho. Lo único malo es que nos van a abandonar." +
                        " Alex sé ganó una beca para hacer su doctorado en la Universidad de Harvard y, hoy mismo, después de" +
                        " la boda, salen para allá.";
                break;
            case "60" :
                textoLvl = "Ella lo bajó despacio hasta ponerlo sobre los pies y lo soltó. Él retrocedió despacio, las manos" +
                        " abiertas a los lados. Se aclaró la garganta, trató de volver a poner la voz en un tono suave, bajo.";
                break;
            case "61" :
                textoLvl = "Jo permitió que Laurie ganase el juego para pagarle aquel elogio de su Beth, que después de tal " +
                        "alabanza no quiso tocar el piano, por mucho que le rogaran.";
                break;
            case "62" :
                // Contains a time written with a period between digits. The period is just a
                // character of the text and is never parsed as a number.
                textoLvl = "Y Sinuhé, maravillado, comprobó que su reloj señalaba las 13.56 horas. ¡Sólo habían transcurrido" +
                        " cinco minutos desde el inicio de la luna nueva y de aquella fantástica aventura!";
                break;
            case "63" :
                textoLvl = "De repente, Ryddle dobló la esquina de un salto. Harry lo siguió y pudo ver la silueta de" +
                        " un muchacho alto como un gigante que estaba en cuclillas delante de una puerta abierta," +
                        " junto a una caja muy grande.";
                break;
            case "64" :
                // Holds a year as digits inside running prose. Like every passage, it is returned
                // exactly as written.
                textoLvl = "El tal Thenardier, a creer sus palabras, había sido soldado; él decía sargento;" +
                        " que había hecho la campaña de 1815, y que se había conducido con gran valentía.";
                break;
            case "65" :
                // Mixes letters, a hyphen and digits in one token ("F-117A"), all kept verbatim in
                // the returned string.
                textoLvl = "El F-117A estaba a bordo del portaaviones Halsey, que había zarpado rumbo al norte, desde" +
                        " las Filipinas a Defcon 4, y se encontraba en el sector este del Mar de la China.";
                break;
            case "66" :
                textoLvl = "Poco después su madre, temblorosa de congoja, le apechugaba a su" +
                        " seno, y con una letanía de ¡hijo mío! ¡hijo mío! ¡hijo mío! le bautizaba en lágrimas de fuego.";
                break;
            case "67" :
                textoLvl = "Todo este equilibrismo se hace, como hemos dicho, en interés de la alianza de los " +
                        "obreros y campesinos. Radek pone en guardia a la oposición contra la subvaloración de los campesinos y " +
                        "evoca la lucha de Lenin contra los mencheviques.";
                break;
            case "68" :
                textoLvl = "Ahora, dígame, capitán, ¿cuál es la alternativa? Me ha dicho lo que debe ser investigado." +
                        " ¿Qué le han ordenado a usted que investigara?";
                break;
            case "69" :
                // Three literals; the list of numbers is split across a seam ("131, " + "132"),
                // with the space at the end of the first piece so the list reads continuously.
                textoLvl = "Beethoven dedicó el resto de su vida a los Cuartetos para cuerdas opus 127, 130, 131, " +
                        "132 y 135. Beethoven nunca se había concentrado antes de un modo tan exclusivo y durante tanto" +
                        " tiempo en un solo género.";
                break;
            case "70" :
                textoLvl = "De repente sonó un tiro. Lo repitió la barranca como si estuviera derrumbándose. " +
                        "Eso hizo que las cosas despertaran: volaron los totochilos, esos pájaros colorados que habíamos estado " +
                        "viendo jugar entre los amoles.";
                break;
            case "71" :
                textoLvl = "El farmacéutico se sentó en la silla giratoria y tomó uno. Después abrió un cajón y sacó algo que" +
                        " puso junto al frasco de caramelos de regaliz. Eddie sintió verdadera alarma. Era un inhalador.";
                break;
            case "72" :
                textoLvl = "Bendito fuera el individuo olvidado que había puesto esa cláusula en las reglas de la Comisión " +
                        "judicial, y así había obligado a los cetagandanos a utilizar formas más sutiles de tortura.";
                break;
            case "73" :
                textoLvl = "No llevaremos consuelos a calabozo tan triste: no les exhortaremos a soportar los mandatos de " +
                        "sus verdugos: mostrarémosles, en toda servidumbre, un camino abierto a la libertad.";
                break;
            case "74" :
                textoLvl = "El placer era tan perverso como María había previsto que sería; el agua cálida y sedosa le llegó" +
                        " a los hombros y como una niña agitó juguetonamente los pies, riéndose del goce mismo que le provocaba la caricia del agua en las piernas y los pies";
                break;
            case "75" :
                textoLvl = "La pretensión del Ayuntamiento me hace reír, pues en 1851 no había yo aún nacido," +
                        " y mi padre, al que quizá pudiera referirse, ha muerto ya. Voy a buscarle a la habitación contigua.";
                break;
            case "76" :
                textoLvl = "¡Qué tierna se mostraba, cómo me mimaba, cómo lisonjeaba y con fortaba mi corazón! ¡Cuánta" +
                        " coquetería nacía de su felicidad! Y yo... lo creía todo a pies juntillas, pensaba que ella...";
                break;
            case "77" :
                textoLvl = "En uno de las secciones TIC propongo justamente una estructura de ese tipo, denominada PISCO" +
                        " (propósito, ingreso, soluciones, elección, operación). En esta sección apunto al software estandarizado" +
                        " diseñado para situaciones precisas.";
                break;
            case "78" :
                textoLvl = "Exteriormente, continuaba mi mascarada como noble viajero sin ningún cambio aparente; por dentro," +
                        " el demonio cazador de las tortuosas callejas urbanas se sentía callada y secretamente perdido.";
                break;
            case "79" :
                textoLvl = "La primera es de Eudoxo, el cual decía ser el deleite el sumo bien, pues todas las cosas" +
                        " lo apetecían, y también que su contrario, que es la tristeza, todas las cosas la rehúsan como cosa mala y enemiga de natura.";
                break;
            case "80" :
                textoLvl = "Por añadidura, el hidrógeno europano era superior al que provenía de la Tierra: gracias a" +
                        " eternidades de bombardeo desde los campos de radiación alrededor de Júpiter, el hidrógeno contenía un" +
                        " porcentaje mucho mayor del isótopo más pesado, deuterio.";
                break;
            case "81" :
                // Begins with a space, the only passage here that does, so its first character is
                // whitespace and not a letter. It also uses the guillemet quotation marks « and ».
                textoLvl = " Allí, entre grupos de chiquillos mugrientos, y sorteando las cuerdas empavesadas de ropa puesta a secar," +
                        " llegamos a nuestro paradero, la puerta del número 45, guarnecida de una pequeña placa de bronce que ostentaba el nombre de «Rance»";
                break;
            case "82" :
                textoLvl = "En 1980, mientras viajaba por Israel, Jacob (que es judío) visitó la Cueva de los Patriarcas," +
                        " en Hebrón, sitio tan sagrado para los judíos como para los musulmanes. Tras la experiencia vivida en " +
                        "Holanda, se había vuelto más religioso y rezaba con frecuencia.";
                break;
            case "83" :
                // Three literals holding times with periods and a straight apostrophe. A single
                // quote needs no escaping inside a double-quoted Java literal.
                textoLvl = "Hemos comprobado por fin que la llamada al doctor Sheppard de anoche a las 10.15 " +
                        "no fue hecha desde aquí sino desde un teléfono público de la estación de King's Abbot. " +
                        "Y a las 10.23, el tren correo nocturno sale para Liverpool";
                break;
            case "84" :
                textoLvl = "Una niebla cálida sobrevolaba el sendero de grava y Lederer deambulaba por él como un asesino" +
                        " a la espera de que la mole de Brotherhood llenara el porche iluminado. Mountjoy y Dorney le sobrepasaron sin decirle una palabra.";
                break;
            case "85" :
                // Three literals, both seams with the space leading the next piece. The passage
                // also contains a digit-free phrase of age written out in words.
                textoLvl = "El mesto, starrio y caloso, tenía dos partes, una para los libros que prestaban, y otra" +
                        " para leer, con atriles de gasettas y revistas, y yo no recordaba haber estado allí sino cuando era un málchico malenco," +
                        " a la edad de seis años.";
                break;
            case "86" :
                textoLvl = "Cuando el pequeño Bob tenía cuatro años, los Kirschbaum decidieron ir de excursión a Pensilvania," +
                        " a un centro de esquí en Pocono Mountains; lo dejaron con un instructor para niños y ellos subieron a" +
                        " una de las pistas difíciles.";
                break;
            case "87" :
                textoLvl = "En San Cipriano d'Aversa, Antonio Bardellino aceptaba a los nuevos miembros con el ritual del pinchazo," +
                        " utilizado también por la Cosa Nostra, una modalidad que pertenecía a una serie de rituales" +
                        " que progresivamente han ido desapareciendo.";
                break;
            case "88" :
                // Four literals, the most of any case. Besides digits it contains the º sign and
                // straight apostrophes, which depend on the source encoding just as the accented
                // letters do.
                textoLvl = "El 13 de octubre dimos vista a la isla del Príncipe Eduardo, que se halla a los 46º 53' de " +
                        "latitud sur y 37º 46' de longitud este. Dos días después nos encontrábamos cerca de la isla " +
                        "Posesión, y ahora estábamos dejando atrás la isla de Crozet, a los 42º 59' de latitud sur y 48º" +
                        " de longitud este.";
                break;
            case "89" :
                // The last key, "89". Its text contains digits, a percent sign, parentheses, an
                // equals sign and the letter x between numbers, all plain characters of the
                // string.
                textoLvl = "Quien no sea accionista deberá comprar 5 derechos por cada acción nueva que desee adquirir y pagar el 200% del " +
                        "nominal. Para suscribir 200 acciones deberá comprar 200 x 5 = 1000 derechos. Coste operación: (5 " +
                        "x cotización de derecho) + 1200 euros (200 x 6 euros).";
                // The break after the last case is not needed to leave the switch, since control
                // would reach its end anyway. It keeps every case in the same assign-and-break
                // form.
                break;
        }
        // Returns the shared field, not a value local to this call. This is why an unmatched key
        // yields the previous result, and why the very first call returns null if its key is
        // unknown.
        return textoLvl;
    }

}
