/*
 * Adds a sigla string to ItemDTO; Lombok's callSuper equality checks ItemDTO's equals and hashCode
 * first, so inherited fields also count.
 */
package br.com.ixsavel.commons.ipea.dto.bolsas.base;

import br.com.ixsavel.commons.ipea.dto.base.ItemDTO;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class DiretoriaDTO extends ItemDTO {
  private String sigla;
}
